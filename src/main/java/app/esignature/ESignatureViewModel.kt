package app.esignature

import app.user.UserRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attachment.db.AttachmentRepository
import app.attachment.db.AttachmentType
import app.attachment.db.OwnerType
import app.ui.FileUploader
import app.workorder5.WorkOrderRepository
import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import fiix.ext.orDefault
import fiix.tech.core.AppState
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ESignatureViewModel(
    userRepo: UserRepository,
    private val attachmentRepo: AttachmentRepository,
    private val woRepo: WorkOrderRepository
) : ViewModel() {

    /**
     * This scope is not tied to viewModelScope, so launched work is not cancelled when the view
     * model is cleared.
     */
    private var scope = CoroutineScope(Dispatchers.IO)
    val userName = MutableLiveData<String>()
    private val userEmail = MutableLiveData<String>()
    private val userPhone = MutableLiveData<String>()
    private val signatureState = MutableLiveData<Any?>()
    val saveEnabled = MutableLiveData<Boolean>()
    private var workOrderId = ""

    init {
        loadUserInfo(userRepo)
        // Assigned directly, so construction must happen on the main thread.
        saveEnabled.value = false
    }

    private fun loadUserInfo(userRepo: UserRepository) {
        scope.launch {
            // postValue is used because these writes run on the IO dispatcher.
            userName.postValue(userRepo.name())
            userEmail.postValue(userRepo.email())
            userPhone.postValue(userRepo.phone())
        }
    }

    fun saveSignature(
        context: Context,
        bitmap: Bitmap?,
        picasso: Picasso
    ) {
        if (bitmap != null) {
            scope.launch {
                val uri = FileUploader.upload(
                    bitmap = bitmap,
                    context = context,
                    workOrderId = workOrderId,
                    fileType = "signatures"
                )

                // A null uri from a failed upload is still handed to saveAttachment; only a
                // returned id above -1 continues.
                val id = attachmentRepo.saveAttachment(
                    uri?.let {
                        UriTenantExtractor.toAttachment(
                            attachmentUri = it,
                            ownerId = workOrderId,
                            ownerType = OwnerType.WORK_ORDER,
                            attachmentType = AttachmentType.ESIGNATURE
                        )
                    }
                )

                if (id > -1L) {
                    woRepo.markSyncedTimeRepo(
                        wrId = workOrderId,
                        email = userEmail.value,
                        displayName = userName.value?.orDefault(userPhone.value)
                    )
                    picasso.invalidate(uri)
                    Sync2.singleSync(
                        context = context,
                        syncType = SingleSyncType.ADD_ESIGNATURE
                    )
                }
            }
        }
    }

    fun setSaveEnabled(enabled: Boolean) {
        // Uses setValue, so callers must be on the main thread.
        saveEnabled.value = enabled
    }

    fun setWorkOrderId(workOrderId: String) {
        this.workOrderId = workOrderId
    }

    fun reset() {
        setSaveEnabled(false)
    }

    fun getSignatureUrl(): String? {
        // A blank id yields null; a locally stored attachment wins over the remote endpoint built
        // from the environment.
        return if (workOrderId.isBlank()) {
            null
        } else if (attachmentRepo.existsByRef(workOrderId)) {
            attachmentRepo.resolveRef(workOrderId)
        } else {
            "${AppState.getEnvironment()}/v2/workorders/$workOrderId/esignature"
        }
    }

    companion object
}
