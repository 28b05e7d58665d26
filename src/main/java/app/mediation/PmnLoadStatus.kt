package app.mediation

import androidx.activity.result.c_2

class PmnLoadStatus(val status: Int, val networkName: String, val networkInstanceId: String) {
    override fun toString(): String {
        // status is printed through c_2.E rather than as the raw Int.
        return "PmnLoadStatus{status=${c_2.E(status)}, networkName='$networkName', networkInstanceId='$networkInstanceId'}"
    }
}
