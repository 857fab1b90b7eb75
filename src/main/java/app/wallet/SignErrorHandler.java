package app.wallet;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignErrorHandler implements Function2<Integer, String, Unit> {
    public static final SignErrorHandler INSTANCE = new SignErrorHandler();

    @Override
    public Unit invoke(Integer code, String s) {
        LogFile.Companion.logInfo("about_chat", "获得签名失败,code:" + code.intValue() + ",错误信息：" + s);
        return Unit.INSTANCE;
    }

    public SignErrorHandler() {
    }
}
