/*
 * Holder for the page index and page size that Api.getVehicles sends; both stay zero until set.
 */
package com.callebex.sdk.api.dto.request;

/**
 * Page of the vehicle list to fetch.
 */
public class SdkVehicleRequest {
    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
