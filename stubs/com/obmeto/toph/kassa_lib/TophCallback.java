// Stand-in for the cash-register client library: the callback that its requests answer through.
package com.obmeto.toph.kassa_lib;

import com.obmeto.toph.kassa_api.entity.SharedEntities;

public interface TophCallback<T> {
    void onResult(T result, String merchantId);

    void onError(SharedEntities.ResultCode errorCode);
}
