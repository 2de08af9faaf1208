package sync;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.dao.LinkDao;
import app.entity.ProjectCategoryEntity;

/**
 * The rows linked to a site: its markets through LinkDao (site_markets) and its product lines
 * (site_product_lines).
 */
public abstract class SyncDao extends LinkDao {

    public abstract void deleteProductLinesById(final Long siteId);

    public abstract LiveData<List<ProjectCategoryEntity>> getByProjectId(final Long siteId);

    public abstract void insertProductLines(final List<ProjectCategoryEntity> productLines);

    /**
     * Deletes the site's product lines, then inserts the new list. An empty list only clears them.
     */
    public void insertForProject(final Long siteId, final List<ProjectCategoryEntity> productLines) {
        deleteProductLinesById(siteId);
        insertProductLines(productLines);
    }
}
