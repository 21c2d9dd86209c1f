package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

/**
 * The Aliyun OSS client with the two URL calls under the names the code uses: getObjectUrl is the
 * public object URL, presignUrl a URL signed for the given seconds.
 */
public class StorageClient extends OSSClient {
    public StorageClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        super(context, endpoint, credentialProvider);
    }

    public String getObjectUrl(String bucketName, String objectKey) {
        return presignPublicObjectURL(bucketName, objectKey);
    }

    public String presignUrl(String bucketName, String objectKey, long expiredTimeInSeconds) throws ClientException {
        return presignConstrainedObjectURL(bucketName, objectKey, expiredTimeInSeconds);
    }
}
