/*
 * Zero-argument Kotlin lambda that, when invoked, saves the absolute path of the captured file as
 * the local voice on the captured UserInfo. It then logs that path under the "user_info" tag and
 * returns Unit.
 */
package app.wallet;

import app.util.ext.CommonExtensionsKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CacheAudioTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final UserInfo userInfo;
    public final File file;

    public CacheAudioTask(UserInfo userInfo, File file) {
        super(0);
        this.userInfo = userInfo;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        UserInfo userInfo = this.userInfo;
        String absolutePath = this.file.getAbsolutePath();
        Intrinsics.areEqual((Object) absolutePath, "file.absolutePath");
        UserInfo.setLocalVoice(userInfo, absolutePath);
        CommonExtensionsKt.logErrorWithTag(this.userInfo, "user_info", "缓存本地音频成功 本地文件：" + this.file.getAbsolutePath());
        return kotlin.Unit.INSTANCE;
    }
}
