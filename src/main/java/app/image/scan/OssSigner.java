/*
 * Custom signer for the Alibaba Cloud OSS SDK. signContent signs each string locally with
 * OSSUtils.sign using a fixed access key pair.
 */
package app.image.scan;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

public final class OssSigner extends OSSCustomSignerCredentialProvider {
    @Override
    public String signContent(String content) {
        String sign = OSSUtils.sign("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", content);
        return sign;
    }
}
