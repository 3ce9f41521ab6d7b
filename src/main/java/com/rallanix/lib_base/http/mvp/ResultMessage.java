package com.rallanix.lib_base.http.mvp;

/**
 * The envelope most services return; same shape as BaseResultMessage.
 */
public class ResultMessage<T> extends BaseResultMessage<T> {
}
