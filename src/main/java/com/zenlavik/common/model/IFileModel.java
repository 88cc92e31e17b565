/*
 * Declares one asynchronous file-listing operation whose result arrives through the callback; the
 * callback comes first and the type string second.
 */
package com.zenlavik.common.model;

public interface IFileModel {
    void fileList(IOperationCallBack callBack, String type);
}
