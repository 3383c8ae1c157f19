// Stand-in for the ad service's store exception handler and store event listener factory.
package com.unity3d.services.store.core

import com.unity3d.services.store.StoreWebViewEventSender

interface StoreExceptionHandler

class GatewayStoreExceptionHandler : StoreExceptionHandler

class StoreEventListenerFactory(val storeWebViewEventSender: StoreWebViewEventSender)
