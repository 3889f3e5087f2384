/*
 * Interface with no methods, so implementing it adds nothing.
 */
package com.evvelix.filemanager;

public interface FileActionCallback {

}
