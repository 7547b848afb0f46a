/*
 * Empty model class with no fields or methods.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

public class MsgBean {
}
