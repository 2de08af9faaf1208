package dao;

import java.util.List;

import com.dalveno.generic.database.entity.BrareZaDocumentTypeEntity;

public interface ProjectDemandDocumentTypeDao {

    void insertAll(List<BrareZaDocumentTypeEntity> items);

    void deleteAll();
}
