/*
 * Stores ProductLine rows per site id; replace deletes that id's rows first, then inserts the
 * given list, so old entries do not remain.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.ProductLine;

public abstract class LinkDao {

    public abstract void deleteById(final Long siteId);

    public void replace(final Long siteId, final List<ProductLine> marketExecs) {
        deleteById(siteId);
        insertAll(marketExecs);
    }

    public abstract LiveData<List<ProductLine>> observeById(final Long siteId);

    public abstract void insertAll(final List<ProductLine> marketExecs);

}
