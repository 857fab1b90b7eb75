package app.im.conversation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * 静态懒加载实现
 * 作用：
 * 创建一个新的 ConversationManager 实例，并 延迟执行 到需要时才初始化。
 * 特点：
 * 当 ConversationManagerHolder.getInstance() 第一次被调用时，ConversationManager 才会被创建。
 */
public final class ConversationManagerInitializer extends Lambda implements Function0 {

    /**
     * One shared, stateless initializer. The singleton's lazy delegate invokes it at most once.
     */
    public static final ConversationManagerInitializer INSTANCE = 
            new ConversationManagerInitializer();

    // 初始化 ConversationManager 的实例
    @Override
    public Object invoke() {
        // 调用 ConversationManager 带构造标记的构造函数
        return new ConversationManager((DefaultConstructorMarker) null);
    }

    public ConversationManagerInitializer() {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
    }
}
