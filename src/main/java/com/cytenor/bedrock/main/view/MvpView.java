package com.cytenor.bedrock.main.view;

/**
 * 使用 Presenter 模式，将带逻辑的代码放到业务层，而 View 层中只负责对应的 UI 操作。
 */

public interface MvpView {
}
