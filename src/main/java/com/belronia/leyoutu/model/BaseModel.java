/*
 * Empty abstract parent that the request-building model classes extend.
 */
package com.belronia.leyoutu.model;

public abstract class BaseModel {
}
