package com.belronia.leyoutu.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 需要登录的Activity、Fragment等类添加该注解
 */
@Retention(RetentionPolicy.RUNTIME)//运行时注解
public @interface NeedLogin {
}
