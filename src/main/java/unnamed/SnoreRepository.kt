package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.normezo.android.vo.Resource
import com.normezo.snore.core.db.VoiceRecorderDB
import com.normezo.snore.core.cloud.api.request.UploadVoiceDataRequest
import com.normezo.snore.core.cloud.api.response.SnoreDataFindResponse
import com.normezo.snore.core.cloud.api.response.SnoreDataUploadResponse
import com.normezo.snore.core.db.entity.VoiceRecorderEntity
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.util.Date

/**
 * The recorded snore and sleep-talk clips of this phone (the snore database and the audio files),
 * as the snore list and the snore monitor use them: the clips of a time range, page by page, and
 * their count; deleting one clip or a range; the list's edit mode and its upload and download
 * states; the upload of a clip to the health-data server (users/{uid}/snoreData, which names where
 * the file goes) and the download of an uploaded clip whose file is gone.
 */
class SnoreRepository : HttpApi {
    private val dao get() = VoiceRecorderDB.init(AppContextHolder.getAppContext()).voiceRecorderDao()

    private val range = MutableLiveData<Pair<Date, Date>>()

    val stateFlag = MutableLiveData(false)
    val downloadState = MutableLiveData<Resource<String>>()
    val uploadState = MutableLiveData<Resource<String>>()

    /** The clips of the range last asked for, newest first. */
    val snoreList: LiveData<PagedList<VoiceInfo>> = range.switchMap { (start, end) ->
        LivePagedListBuilder(dao.loadWithinTimeData(start, end).map { toVoiceInfo(it) }, 20).build()
    }

    /** How many clips the range last asked for holds. */
    val count: LiveData<Int> = range.switchMap { (start, end) -> dao.getCountWithinTimeData(start, end) }

    /** Selects the clips from startSec to endSec (epoch seconds, both included). */
    fun querySnoreRange(startSec: Long, endSec: Long) {
        range.postValue(Pair(Date(startSec * 1000), Date(endSec * 1000)))
    }

    fun deleteVoice(voiceInfo: VoiceInfo?) {
        val path = voiceInfo?.filePath ?: return
        File(path).delete()
        dao.delete(path)
    }

    /** Deletes the clips recorded from start to end, with their files. */
    fun deleteSnoreData(context: Context, start: Date, end: Date) {
        val db = VoiceRecorderDB.init(context).voiceRecorderDao()
        db.loadWithinTimeDataList(start, end).forEach { it.filePath?.let { path -> File(path).delete() } }
        db.deleteWithinTimeData(start, end)
    }

    /** Asks the server where the clip goes, puts its file there and marks the clip uploaded. */
    fun upload(voiceInfo: VoiceInfo) {
        uploadState.postValue(Resource.loading())
        val ok = runCatching {
            val entity = dao.findByStartTime(voiceInfo.startTime).first()
            val request = UploadVoiceDataRequest(voiceInfo.startTime.time, voiceInfo.duration)
            val target = httpPost("users/${entity.uid}/snoreData",
                RequestBody.create(MediaType.parse("application/json"), Gson().toJson(request))).safeBody<SnoreDataUploadResponse>()
            val file = File(voiceInfo.filePath)
            val put = Request.Builder().url(target.putURI).put(RequestBody.create(MediaType.parse("audio/wav"), file.readBytes()))
            okHttpClient().newCall(put.build()).execute().use { check(it.isSuccessful) }
            dao.insert(entity.apply { uploaded = true })
        }.isSuccess
        uploadState.postValue(if (ok) Resource.success() else Resource.error(null))
    }

    /** Fetches the file of an uploaded clip from where the server says it is, to the clip's path. */
    fun download(voiceInfo: VoiceInfo) {
        downloadState.postValue(Resource.loading())
        val ok = runCatching {
            val entity = dao.findByStartTime(voiceInfo.startTime).first()
            val time = voiceInfo.startTime.time.toString()
            val found = httpGet("users/${entity.uid}/snoreData", mapOf("fromTime" to time, "toTime" to time))
                .safeBody<SnoreDataFindResponse>().items.first()
            okHttpClient().newCall(Request.Builder().url(found.url!!).build()).execute().use {
                check(it.isSuccessful)
                File(voiceInfo.filePath).writeBytes(it.body()!!.bytes())
            }
        }.isSuccess
        downloadState.postValue(if (ok) Resource.success() else Resource.error(null))
    }

    private fun toVoiceInfo(entity: VoiceRecorderEntity): VoiceInfo {
        val path = entity.filePath ?: ""
        return VoiceInfo(
            id = entity.id,
            type = entity.type,
            startTime = entity.startTime ?: Date(0),
            duration = entity.duration,
            filePath = path,
            needsNetwork = entity.uploaded && !File(path).exists(),
            uploaded = entity.uploaded
        )
    }
}
