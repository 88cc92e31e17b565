/*
 * Declares one constant, LIST; there are no other file-list request values.
 */
package com.zenlavik.common.api;

public enum  FileListRequest {

    LIST
}
