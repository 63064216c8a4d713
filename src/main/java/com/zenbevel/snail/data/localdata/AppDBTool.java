/*
 * Singleton data access layer that turns navigation and project operations into named statements,
 * run through the inherited Dataset insert, update, delete and query calls. Batch adders insert
 * every element and then issue one update for the last element. Lookups pass the bean as the
 * statement parameter, and timeline reads fall back to 0 when the query yields nothing.
 */
package com.zenbevel.snail.data.localdata;

import com.briribex.common.dbutil.Dataset;
import com.zenbevel.snail.data.bean.EcNavigateBean;
import com.zenbevel.snail.data.bean.EcProjectBean;

import java.util.List;

public class AppDBTool extends Dataset {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object and all
	 * callers share it.
	 */
	private static AppDBTool instance = new AppDBTool();

	public static AppDBTool getInstance() {

		return instance;
	}

	public void addNavigates(List<EcNavigateBean> ecNavigateBeans) {

		// A null or empty list does nothing, which also keeps the get(size - 1) below from an
		// index error.
		if (ecNavigateBeans == null || ecNavigateBeans.size() <= 0) {

			return;
		}

		for (EcNavigateBean ecNavigateBean : ecNavigateBeans) {

			addNavigate(ecNavigateBean);
		}

		// Runs after all inserts, on the last element only: a list of three beans gives three
		// addNavigate inserts followed by one updNavigate on the third.
		updateNavigate(ecNavigateBeans.get(ecNavigateBeans.size() - 1));
	}

	public void addNavigate(EcNavigateBean ecNavigateBean) {

		insert("addNavigate", ecNavigateBean);
	}

	public void updateNavigate(EcNavigateBean ecNavigateBean) {

		update("updNavigate", ecNavigateBean);
	}

	public List<EcNavigateBean> getEcNavigateBeans(EcNavigateBean ecNavigateBean) {

		// With no filter given, a fresh bean with parentid 0 is used, so the default query asks
		// for entries whose parent is 0.
		if (ecNavigateBean == null) {
			ecNavigateBean = new EcNavigateBean();
			ecNavigateBean.setParentid(0);
		}
		return queryForList("getNavigate", ecNavigateBean);
	}

	public long getEcNavigateTimeline() {

		Object obj = queryForObject("getNavigateTimeline");
		// An absent result becomes 0; any non-null result must be a Long or the cast throws
		// ClassCastException.
		if (obj == null)
			return 0;
		return (Long) obj;
	}

	public void delNavigate(EcNavigateBean ecNavigateBean) {

		delete("delNavigate", ecNavigateBean);
	}

	public void addProjects(List<EcProjectBean> ecProjectBeans) {

		if (ecProjectBeans == null || ecProjectBeans.size() <= 0) {

			return;
		}

		for (EcProjectBean ecProjectBean : ecProjectBeans) {

			addProject(ecProjectBean);
		}

		updateProject(ecProjectBeans.get(ecProjectBeans.size() - 1));
	}

	public void addProject(EcProjectBean ecProjectBean) {

		insert("addProject", ecProjectBean);
	}

	public void updateProject(EcProjectBean ecProjectBean) {

		update("updProject", ecProjectBean);
	}

	public List<EcProjectBean> getEcProjectBeans(EcProjectBean ecProjectBean) {

		return queryForList("getProject", ecProjectBean);
	}

	public long getEcProjectTimeline(EcProjectBean ecProjectBean) {

		Object obj = queryForObject("getProjectTimeline", ecProjectBean);
		if (obj == null)
			return 0;
		return (Long) obj;
	}

	public void delProject(EcProjectBean ecProjectBean) {

		delete("delProject", ecProjectBean);
	}
}
