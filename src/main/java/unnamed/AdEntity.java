/*
 * Plain Serializable holder for one ad entry's display, targeting, scheduling and tracking
 * attributes. It is filled either field by field after the no-arg constructor or all at once
 * through the full constructor. toString prints only a subset of the fields.
 */
package unnamed;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * 广告
 *
 */
public class AdEntity  implements Serializable {
    /**
     * Java serialization checks this value when reading, so keeping it at 1L keeps stored
     * instances readable.
     */
    public static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String subTitle;
    public String target;
    public String imgUrl;
    public String description;
    // 显示方式
    public Integer mode;

    public String iconUrl;
    // 状态
    public Integer status;
    // 是否可用
    public Boolean enabled;
    // 支持的类型
    public String supportType;

    public String subType;

    public Long endTime;

    public Long startTime;

    public String badge;

    public Integer sortOrder;

    public Long createTime;

    public String category;
    // 是否有效期内
    public Boolean isValidity;

    public String tag;

    public String remark;

    public String label;

    public String ext;

    public String jumpUrl;

    public String appId;

    public String packageName;

    public String source;

    public String campaign;

    /**
     * The only primitive field: it defaults to 0 where every other field defaults to null.
     */
    public long priority;


    @Override
    public String toString() {
        // Leaves out enabled, subType, startTime, sortOrder, createTime and every field from tag
        // onward. endTime, isValidity and status are wrapped in quotes even though they are not
        // strings, and null fields print as the word null.
        return "AdEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", target='" + target + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", description='" + description + '\'' +
                ", mode=" + mode +
                ", iconUrl='" + iconUrl + '\'' +
                ", supportType='" + supportType + '\'' +
                ", endTime='" + endTime +'\'' +
                ", badge='" + badge + '\'' +
                ", category='" + category + '\'' +
                ", isValidity='" + isValidity +'\'' +
                ", status='" +  status +'\'' +
                '}';
    }

    /**
     * Copies each of the 29 arguments into the field of the same name, in declaration order, with
     * no checks or defaults.
     */
    public AdEntity(String id, String title, String subTitle, String target,
                    String imgUrl, String description, Integer mode,
                    String iconUrl, Integer status, Boolean enabled,
                    String supportType, String subType, Long endTime,
                    Long startTime, String badge, Integer sortOrder,
                    Long createTime, String category, Boolean isValidity,
                    String tag, String remark, String label, String ext,
                    String jumpUrl, String appId, String packageName,
                    String source, String campaign, long priority) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.target = target;
        this.imgUrl = imgUrl;
        this.description = description;
        this.mode = mode;
        this.iconUrl = iconUrl;
        this.status = status;
        this.enabled = enabled;
        this.supportType = supportType;
        this.subType = subType;
        this.endTime = endTime;
        this.startTime = startTime;
        this.badge = badge;
        this.sortOrder = sortOrder;
        this.createTime = createTime;
        this.category = category;
        this.isValidity = isValidity;
        this.tag = tag;
        this.remark = remark;
        this.label = label;
        this.ext = ext;
        this.jumpUrl = jumpUrl;
        this.appId = appId;
        this.packageName = packageName;
        this.source = source;
        this.campaign = campaign;
        this.priority = priority;
    }

    /**
     * Leaves every reference field null and priority at 0, for callers or deserializers that fill
     * the fields afterwards.
     */
    public AdEntity() {}
}
