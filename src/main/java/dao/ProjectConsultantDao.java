package dao;

import java.util.List;

import com.dalveno.generic.database.entity.CyvoRixEntity;

public interface ProjectConsultantDao {

    void insertAll(List<CyvoRixEntity> items);

    void deleteAll();
}
