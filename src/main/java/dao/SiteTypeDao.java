package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.entity.ProjectTypeEntity;

public interface SiteTypeDao {

    void insertAll(List<ProjectTypeEntity> items);

    LiveData<List<ProjectTypeEntity>> getAll();
}
