// Stand-in for the data store's change listener.
package events

interface ChangeListener
