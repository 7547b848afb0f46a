/*
 * Declares an empty abstract class with no members.
 */
package com.ycbjie.library.network.base

abstract class BaseDialog {
}
