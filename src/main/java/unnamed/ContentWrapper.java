/*
 * Abstract wrapper for a ContentModel subtype that only passes the model on to BaseContentWrapper.
 */
package unnamed;

/**
 * 内容包装器
 *
 */

public abstract class ContentWrapper<J extends ContentModel> extends BaseContentWrapper<J>{
    public ContentWrapper(J contentModel) {
        super(contentModel);
    }

}
