/*
 * Paging request for a vehicle list, built by GetVehiclesBuilder from a page size and an optional
 * page index, with the result of the range check stored in the request.
 */
package com.callebex.sdk.service.object.request;

/**
 * Provide data required to get vehicles list
 */
public class OtaVehicleRequest
{
    private int page;
    private int size;
    private boolean isValid;

    private OtaVehicleRequest(int page, int size, boolean isValid)
    {
        this.page = page;
        this.size = size;
        this.isValid = isValid;        
    }

    public boolean isValid()
    {
        return isValid;
    }        
    
    public int getPage()
    {
        return page;
    }
    
    public int getSize()
    {
        return size;
    }

    public static class GetVehiclesBuilder implements RequestValidator
    {
        private int _page;
        private int _size;

        public GetVehiclesBuilder(int size)
        {
            // Page defaults to 0 unless setPage is called.
            this._page = 0;
            this._size = size;
        }

        public GetVehiclesBuilder setPage(int page)
        {
            this._page = page;
            return this;
        }

        /* (non-Javadoc)
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // Page 0 with size 20 gives true; page -1 or size 0 gives false.
            boolean isValid = _page >= 0 && _size > 0;
            return isValid;
        }

        public OtaVehicleRequest create()
        {
            // Validity reflects page and size at the moment of this call.
            return new OtaVehicleRequest(_page, _size, isValid());
        }
    }
}
