/*
 * Gson-mapped record for one training entry, also Serializable. Each field's @SerializedName
 * equals its own name, so renaming a Java field keeps the same JSON key. The boxed counters start
 * at 0 only through their initialisers: the all-arguments constructor overwrites them with
 * whatever it is given, including null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 瑜伽页面瑜伽模块的item
 */
public class TrainingItem implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after field changes; changing it makes
     * previously serialized data fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("consumption")
    public Integer consumption = 0;
    @SerializedName("participantNumber")
    public Long participantNumber = 0L;

    @SerializedName("instrument")
    public String instrument;

    /**
     * 适用人群描述
     */
    @SerializedName("suitableGender")
    public String suitableGender;
    /**
     * 功效描述
     */
    @SerializedName("function")
    public String function;

    /**
     * 训练部位描述
     */
    @SerializedName("location")
    public String location;

    /**
     * 训练时间描述
     */
    @SerializedName("time")
    public String time;

    @SerializedName("updateTime")
    public Long updateTime;

    //详情页插图
    @SerializedName("detailsPageIllustrated")
    public String detailsPageIllustrated;

    //列表页插图
    @SerializedName("listPageIllustrated")
    public String listPageIllustrated;
    /**
     * 瑜伽介绍
     */
    @SerializedName("introduction")
    public String introduction;

    /**
     * 训练难度
     */
    @SerializedName("difficultyDegree")
    public Integer difficultyDegree;

    // 瑜伽老师的性别
    @SerializedName("coachGender")
    public Integer coachGender = 0;

    @SerializedName("status")
    public Integer status = 0;

    @SerializedName("finishNumber")
    public Integer finishNumber = 0; // 完成训练次数

    @SerializedName("coachId")
    public Long coachId;

    @SerializedName("trainingType")
    public  String trainingType;

    @SerializedName("yogaUrl")
    public String yogaUrl;

    /**
     * Primitive, so it defaults to 0 and never holds null, unlike the boxed fields.
     */
    @SerializedName("size")
    public long size;

    /**
     * Assigns every field as given, including nulls, so the declared defaults have no effect when
     * this constructor is used.
     */
    public TrainingItem(Long id, String name, Integer consumption, Long participantNumber,
                        String instrument, String suitableGender, String function, String location,
                        String time, Long updateTime, String detailsPageIllustrated, String

                                listPageIllustrated,
                        String introduction, Integer difficultyDegree, Integer coachGender, Integer

                                status,
                        Integer finishNumber, Long coachId, String trainingType, String yogaUrl,
                        long size) {
        this.id = id;
        this.name = name;
        this.consumption = consumption;
        this.participantNumber = participantNumber;
        this.instrument = instrument;
        this.suitableGender = suitableGender;
        this.function = function;
        this.location = location;
        this.time = time;
        this.updateTime = updateTime;
        this.detailsPageIllustrated = detailsPageIllustrated;
        this.listPageIllustrated = listPageIllustrated;
        this.introduction = introduction;
        this.difficultyDegree = difficultyDegree;
        this.coachGender = coachGender;
        this.status = status;
        this.finishNumber = finishNumber;
        this.coachId = coachId;
        this.trainingType = trainingType;
        this.yogaUrl = yogaUrl;
        this.size = size;
    }

    /**
     * Leaves each field at its declared default: 0 or 0L for the initialised counters, 0 for size
     * and null elsewhere. Gson uses a no-argument constructor when one exists, so missing JSON
     * keys keep these defaults.
     */
    public TrainingItem() {
    }

}
