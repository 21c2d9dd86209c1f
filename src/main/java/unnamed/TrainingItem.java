package unnamed;

import java.io.Serializable;

/**
 * 瑜伽页面瑜伽模块的item
 */
public class TrainingItem implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized items fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
    @rj0("id")
    public Long id;
    @rj0("name")
    public String name;
    @rj0("consumption")
    public Integer consumption = 0;
    @rj0("participantNumber")
    public Long participantNumber = 0L;

    @rj0("instrument")
    public String instrument;

    /**
     * 适用人群描述
     */
    @rj0("suitableGender")
    public String suitableGender;
    /**
     * 功效描述
     */
    @rj0("function")
    public String function;

    /**
     * 训练部位描述
     */
    @rj0("location")
    public String location;

    /**
     * 训练时间描述
     */
    @rj0("time")
    public String time;

    @rj0("updateTime")
    public Long updateTime;

    //详情页插图
    @rj0("detailsPageIllustrated")
    public String detailsPageIllustrated;

    //列表页插图
    @rj0("listPageIllustrated")
    public String listPageIllustrated;
    /**
     * 瑜伽介绍
     */
    @rj0("introduction")
    public String introduction;

    /**
     * 训练难度
     */
    @rj0("difficultyDegree")
    public Integer difficultyDegree;

    // 瑜伽老师的性别
    @rj0("coachGender")
    public Integer coachGender = 0;

    @rj0("status")
    public Integer status = 0;

    @rj0("finishNumber")
    public Integer finishNumber = 0; // 完成训练次数

    @rj0("coachId")
    public Long coachId;

    @rj0("trainingType")
    public  String trainingType;

    @rj0("yogaUrl")
    public String yogaUrl;

    /**
     * Primitive, so unlike the boxed fields it is never null and defaults to 0.
     */
    @rj0("size")
    public long size;

    /**
     * Takes every field in declaration order and overwrites the defaults, so boxed fields such as
     * consumption or status can end up null here.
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
     * Keeps the defaults: consumption, coachGender, status and finishNumber are 0,
     * participantNumber is 0L and size is 0. All other fields are null.
     */
    public TrainingItem() {
    }

}
