package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.Site;

/**
 * The sites table. SiteDaoImpl holds the queries.
 */
public abstract class SiteDao {

    public abstract void deleteById(final Long id);

    public abstract void deleteAll();

    /**
     * Deletes the rows stored under the id, then inserts the site.
     */
    public void replace(final Long id, final Site site) {
        deleteById(id);
        insert(site);
    }

    public abstract LiveData<Site> observeById(final Long id);

    public abstract LiveData<List<Site>> observeFiltered(final Boolean status, final Boolean canApprove,
            final Long siteType, final Long ownerType, final Long consultantId, final String marketExec);

    public abstract LiveData<List<Site>> observeApproved();

    public abstract void insert(final Site site);

    public abstract void insertAll(final List<Site> sites);

    public abstract LiveData<Integer> observeUnapprovedCount();
}
