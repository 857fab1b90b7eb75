/*
 * Supplies the SDK conversation manager to the lazy holder in ConversationManager; invoke runs
 * only on that holder's first read and returns whatever V2TIMManager.getConversationManager
 * returns.
 */
package app.im.conversation;

import com.tencent.imsdk.v2.V2TIMManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConversationManagerProvider extends Lambda implements Function0 {

    // 单例的工厂实例，供外部引用
    public static final ConversationManagerProvider INSTANCE = new ConversationManagerProvider();

    // 工厂方法
    @Override
    public Object invoke() {
        // 获取 V2TIMConversationManager 的静态实例
        return V2TIMManager.getConversationManager();
    }
    // 构造函数
    public ConversationManagerProvider() {
        super(0); // 调用父类构造函数，参数 0 表示 arity（参数数量）
    }
}
