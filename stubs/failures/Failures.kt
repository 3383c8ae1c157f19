// Stand-in for the runtime's error for a when with no matching branch.
package failures

class BranchError(n: Int) : IllegalStateException("No branch matched case $n")
