package rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.garvotec.android.commons.i18n.ui.PurchaseState

/**
 * State of the translation rating: the dialog first, then submitting, then success or error.
 */
class RatingViewModel(
    private val server: String,
    private val projectId: String,
    private val languageCode: String,
    private val installerSource: String,
    private val versionCode: String
) : ViewModel() {

    private val mutableState = MutableLiveData(PurchaseState.DIALOG)

    val state: LiveData<PurchaseState> = mutableState

    /** Sends the rating off the main thread; the state follows the server's answer. */
    fun rate(rating: Int) {
        mutableState.value = PurchaseState.SUBMITTING
        Thread {
            val accepted = try {
                RatingServer.submit(server, projectId, languageCode, installerSource, versionCode, rating)
            } catch (e: Exception) {
                false
            }
            mutableState.postValue(if (accepted) PurchaseState.SUCCESS else PurchaseState.ERROR)
        }.start()
    }
}
