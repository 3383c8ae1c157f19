// Stand-in for the services library's client settings.
package clients

class ClientSettingsData
