package com.zaltatia.libs.common.framework.base.permission;

import java.util.List;

/**
 * The answer to BaseActivty.requestPresmision: success when every permission is granted, else the
 * list of those refused.
 */
public interface PermissionCallback {
    void permissionSuccess();

    void permissionDenied(List<String> denied);
}
