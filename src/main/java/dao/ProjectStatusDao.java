package dao;

import java.util.List;

import app.dao.SiteStore;
import app.entity.ProjectEntity;

/**
 * The project_status rows, as a SiteStore of ProjectEntity that can also take a whole list.
 */
public abstract class ProjectStatusDao extends SiteStore {

    public abstract void insertAll(List<ProjectEntity> items);
}
