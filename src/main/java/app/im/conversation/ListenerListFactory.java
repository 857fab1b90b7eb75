/*
 * Creates the empty listener list for each ConversationManager's lazy holder; every invoke returns
 * a new ArrayList, so managers never share listeners.
 */
package app.im.conversation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenerListFactory extends Lambda implements Function0 {

    // 单例的工厂实例，供使用者引用
    public static final ListenerListFactory INSTANCE = new ListenerListFactory();

    // 创建对象方法
    @Override
    public Object invoke() {
        return new ArrayList<>();
    }

    // 构造函数，参数 0 表示 arity（参数数量）
    public ListenerListFactory() {
        super(0);
    }
}
