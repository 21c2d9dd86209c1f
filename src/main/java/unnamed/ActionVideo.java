/*
 * Serializable data record for one training action video, mapped to JSON by Gson through the
 * @SerializedName key on each public field. The JSON key "id" fills videoId, while "id_" and the
 * full constructor's first parameter fill primaryId. The no-arg constructor zeroes the boxed
 * counters, and toString prints every field in one fixed order.
 */
package unnamed;

import unnamed.TextHelpers;
import com.google.gson.annotations.SerializedName;
import androidx.annotation.Keep;
import java.io.Serializable;

public class ActionVideo implements Serializable {
   /**
    * Fixed at 1L because Java serialization compares it when reading a stream, so changing it
    * makes previously written instances unreadable.
    */
   public static final long serialVersionUID = 1L;
   // 视频id
   @SerializedName("id")
   public Long  videoId;
   @SerializedName("trainingId")
   public Long trainingId;
   @SerializedName("gender")
   public Integer gender;
   // 视屏标题
   @SerializedName("name")
   public String name;
   @SerializedName("time")
   public Integer time;
   @SerializedName("singleActionTime")
   public Long singleActionTime;
   @SerializedName("thumbnail")
   public String thumbnail;
   @SerializedName("size")
   public Long size;
   // 视屏地址
   @SerializedName("url")
   public String url;
   @SerializedName("location")
   public String location;
   // 描述文档
   @SerializedName("interpretationDocument")
   public String interpretationDocument;
   @SerializedName("type")
   public String type;
   // 难度等级
   @SerializedName("difficultyDegree")
   public Integer difficultyDegree;

   @SerializedName("instrument")
   public String instrument;
   @SerializedName("actionPosition")
   public String actionPosition;
   @SerializedName("function")
   public String function;
   // 这里是更新时间
   @SerializedName("updateTime")
   public Long updateTime;
   /**
    * Bound to the JSON key "id_"; the plain key "id" goes to videoId instead, so the two ids must
    * not be confused.
    */
   @SerializedName("id_")
   public Long primaryId;
   @SerializedName("round")
   public Integer round;
   @SerializedName("group")
   public Integer group;
   @SerializedName("actionNumber")
   public Integer actionNumber;
   @SerializedName("status")
   public Integer status;

    /**
     * Assigns each argument to the field of the same name, except the first parameter id, which
     * goes to primaryId. The parameter order differs from the field declarations (status comes
     * before updateTime), so callers must follow this signature.
     */
    public ActionVideo(Long id, Long videoId, Long trainingId, Integer gender, String name, Integer time, Long singleActionTime, String thumbnail, Long size, String url, String location, String interpretationDocument, String type, Integer difficultyDegree, String instrument, String actionPosition, String function, Integer status, Long updateTime, Integer round, Integer group, Integer actionNumber) {
       super();
       this.primaryId = id;
       this.videoId = videoId;
       this.trainingId = trainingId;
       this.gender = gender;
       this.name = name;
       this.time = time;
       this.singleActionTime = singleActionTime;
       this.thumbnail = thumbnail;
       this.size = size;
       this.url = url;
       this.location = location;
       this.interpretationDocument = interpretationDocument;
       this.type = type;
       this.difficultyDegree = difficultyDegree;
       this.instrument = instrument;
       this.actionPosition = actionPosition;
       this.function = function;
        this.status = status;
       this.updateTime = updateTime;
       this.round = round;
       this.group = group;
       this.actionNumber = actionNumber;
    }



    @Override
    public String toString() {
       // The output starts with the label "id=", but the value appended after it is primaryId, not
       // videoId.
       StringBuilder builder = TextHelpers.newStringBuilder("ActionVideo{id=");
       builder.append(this.primaryId);
       builder.append(", videoId=");
       builder.append(this.videoId);
       builder.append(", trainingId=");
       builder.append(this.trainingId);
       builder.append(", gender=");
       builder.append(this.gender);
       builder.append(", name='");
       // For a quoted string field, the helper receives the value, the closing quote and the label
       // of the next field together, so one call finishes this field and opens the next key.
       TextHelpers.appendStringCharString(builder, this.name, '\'', ", time=");
       builder.append(this.time);
       builder.append(", singleActionTime=");
       builder.append(this.singleActionTime);
       builder.append(", thumbnail='");
       TextHelpers.appendStringCharString(builder, this.thumbnail, '\'', ", size=");
       builder.append(this.size);
       builder.append(", url='");
       // Consecutive string fields chain here: each call's trailing label opens the next quoted
       // field, so the following call supplies that field's value directly.
       TextHelpers.appendStringCharString(builder, this.url, '\'', ", location='");
       TextHelpers.appendStringCharString(builder, this.location, '\'', ", interpretationDocument='");
       TextHelpers.appendStringCharString(builder, this.interpretationDocument, '\'', ", type='");
       TextHelpers.appendStringCharString(builder, this.type, '\'', ", difficultyDegree=");
       builder.append(this.difficultyDegree);
       builder.append(", instrument='");
       TextHelpers.appendStringCharString(builder, this.instrument, '\'', ", actionPosition='");
       TextHelpers.appendStringCharString(builder, this.actionPosition, '\'', ", function='");
       TextHelpers.appendStringCharString(builder, this.function, '\'', ", status=");
       builder.append(this.status);
       builder.append(", updateTime=").append(this.updateTime);
       builder.append(", round=").append(this.round);
       builder.append(", group=").append(this.group);
       // Closes the braces; a no-arg instance ends its output with "..., round=0, group=0,
       // actionNumber=0}".
       return builder.append(", actionNumber=").append(this.actionNumber).append('}').toString();
    }

    /**
     * Boxed counters start at zero instead of null, so toString and callers read 0. The ids,
     * singleActionTime, updateTime and all string fields stay null.
     */
    public  ActionVideo() {
       super();
       this.gender = 0;
       this.time = 0;
       this.size = 0L;
       this.difficultyDegree = 0;
       this.status = 0;
       this.round = 0;
       this.group = 0;
       this.actionNumber = 0;
    }
}
