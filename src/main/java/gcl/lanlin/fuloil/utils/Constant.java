package gcl.lanlin.fuloil.utils;

/**
 * 全局状态
 */
public class Constant {
    /** 通知提示音: 1 系统通知已打开, 0 已关闭 */
    public static int music_type;
}
