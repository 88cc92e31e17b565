/*
 * The kinds of pending route ARouterExecute replays: a page or a service operation.
 */
package arouter;

public enum ARouterActionEnum {
    /**
     * 页面跳转
     */
    ACTION_PAGE,
    /**
     * 业务操作
     */
    ACTION_OPERATION;
}
