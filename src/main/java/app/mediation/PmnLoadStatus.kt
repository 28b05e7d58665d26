package app.mediation


class PmnLoadStatus(val status: Int, val networkName: String, val networkInstanceId: String) {
    override fun toString(): String {
        // status is printed as the raw Int.
        return "PmnLoadStatus{status=$status, networkName='$networkName', networkInstanceId='$networkInstanceId'}"
    }
}
