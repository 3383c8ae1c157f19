// Stand-in for the sign-in activity's result options.
package activity

class SyncResult
