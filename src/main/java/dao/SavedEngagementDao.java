package dao;

import java.util.List;

import com.dalveno.generic.database.entity.SavedEngagementEntity;

public interface SavedEngagementDao {

    void insert(SavedEngagementEntity item);

    List<SavedEngagementEntity> getAll();

    void deleteById(Long id);

    void deleteAll();
}
