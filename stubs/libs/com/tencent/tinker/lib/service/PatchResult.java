// Stand-in for Tinker: the outcome of applying a patch.
package com.tencent.tinker.lib.service;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public boolean isSuccess;
    public String rawPatchFilePath;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", rawPatchFilePath=" + rawPatchFilePath + "}";
    }
}
