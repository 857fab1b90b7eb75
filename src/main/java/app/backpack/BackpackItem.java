package app.backpack;

/**
 * 背包类型接口, 所有背包参与的
 * 礼物 和 道具 都要实现此接口
 */
public interface BackpackItem {

}
