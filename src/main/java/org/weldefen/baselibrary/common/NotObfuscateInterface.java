package org.weldefen.baselibrary.common;

/**
 * 接口声明为该类型，防止混淆
 */

public interface NotObfuscateInterface {
}
