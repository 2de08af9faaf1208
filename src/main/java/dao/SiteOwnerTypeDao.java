package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.ProjectFilter;

public interface SiteOwnerTypeDao {

    void insertAll(List<ProjectFilter> items);

    LiveData<List<ProjectFilter>> getAll();
}
