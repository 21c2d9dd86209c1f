/*
 * Gson- and Java-serializable record for one audio clip linked to a training. The JSON key "id_"
 * fills id, while the JSON key "id" fills audioId. Both constructors start time, size, status,
 * round and group at zero, and toString renders every field for debugging.
 */
package unnamed;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActionAudioItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as it stays 1.
     */
    public static final long serialVersionUID = 1;
    @SerializedName("id_")
    public Long id;
    @SerializedName("id")
    public Long audioId;
    @SerializedName("trainingId")
    public Long trainingId;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public Integer time;
    @SerializedName("url")
    public String url;
    @SerializedName("size")
    public Long size;
    @SerializedName("status")
    public Integer status;
    @SerializedName("updateTime")
    public Long updateTime;
    @SerializedName("round")
    public Integer round;
    @SerializedName("group")
    public Integer group;

    public ActionAudioItem(Long id, Long audioId, Long trainingId, String name, String content, Integer time, String url, Long size, Integer status, Long updateTime, Integer round, Integer group) {
        // These zero defaults are overwritten just below by the arguments, so passing null for
        // time, size, status, round or group leaves that field null rather than zero.
        this.time = 0;
        this.size = 0L;
        this.status = 0;
        this.round = 0;
        this.group = 0;
        this.id = id;
        this.audioId = audioId;
        this.trainingId = trainingId;
        this.name = name;
        this.content = content;
        this.time = time;
        this.url = url;
        this.size = size;
        this.status = status;
        this.updateTime = updateTime;
        this.round = round;
        this.group = group;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so numeric keys missing from the JSON
     * keep these zeros instead of becoming null.
     */
    public ActionAudioItem() {
        this.time = 0;
        this.size = 0L;
        this.status = 0;
        this.round = 0;
        this.group = 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = TextHelpers.newStringBuilder("ActionAudio{id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", audioId=");
        stringBuilder.append(this.audioId);
        stringBuilder.append(", trainingId=");
        stringBuilder.append(this.trainingId);
        stringBuilder.append(", name='");
        // The helper receives the value, its closing quote and the next label, so name, content
        // and url appear single-quoted in the output.
        TextHelpers.appendStringCharString(stringBuilder, this.name, '\'', ", content='");
        TextHelpers.appendStringCharString(stringBuilder, this.content, '\'', ", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", url='");
        TextHelpers.appendStringCharString(stringBuilder, this.url, '\'', ", size=");
        stringBuilder.append(this.size);
        stringBuilder.append(", status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", updateTime=");
        stringBuilder.append(this.updateTime);
        stringBuilder.append(", round=");
        stringBuilder.append(this.round);
        stringBuilder.append(", group=");
        stringBuilder.append(this.group);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
