/*
 * Abstract store for ProjectEntity rows: delete them all, observe the full list as LiveData, or
 * insert one.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.ProjectEntity;

public abstract class SiteStore {

    public abstract void deleteAll();

    public abstract LiveData<List<ProjectEntity>> observeAll();

    public abstract void insert(final ProjectEntity site);

}
