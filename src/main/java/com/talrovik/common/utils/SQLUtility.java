package com.talrovik.common.utils;

import com.jamonapi.Monitor;
import com.jamonapi.MonitorFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

/**
 * SQL通用类
 */
public class SQLUtility {
	/** lock */
	private final static Object lock = SQLUtility.class;

	/** 不检测数据库是否支持Sequence */
	private final static int SEQUENCE_UNCHECK = 0;

    /** 数据库支持Sequence */
    private final static int SEQUENCE_SUPPORTED = 1;

    /** 数据库不支持Sequence */
    private final static int SEQUENCE_UNSUPPORTED = 2;

	/** 日志记录 */
	private static Logger logger = Logger.getLogger(SQLUtility.class);

	/** 数据库连接池 */
	private static Map map = null;

	/** 数据库编号Sequence管理 */
	private static Map sequences = Collections.synchronizedMap(new HashMap());


	/** 默认驱动类名 */
	private static String JDBC_DRIVERNAME = null;

	/** 默认数据库地址 */
	private static String JDBC_URL = null;

	/** 默认数据库 */
	private static String JDBC_DATABASE = null;

    /** 默认测试SQL语句 */
    private static String JDBC_TESTSQL = null;


	/** 缺省的属性文件 */
	private static ResourceBundle resourceBundle = null;

	static {
		// 初始化JDBC连接池
        map = Collections.synchronizedMap(new HashMap());

		// 配置默认的数据库
		setDefaultDatabase("default");
	}


	/**
	 * 构造函数
	 */
	private SQLUtility() {

	}

	/**
	 * 设置默认数据库
	 *
	 * @param database 数据库名称
	 */
	public static void setDefaultDatabase(String database) {
		if (database == null) {
			return;
		}

		// 设置默认数据库名, 驱动程序名和数据库URL
		JDBC_DATABASE = database;
		JDBC_DRIVERNAME = getStringValue(JDBC_DATABASE + ".driver");
		JDBC_URL = getStringValue(JDBC_DATABASE + ".url");
		JDBC_TESTSQL = getStringValue(JDBC_DATABASE + ".testsql");
	}

	/**
	 * 获取默认的数据库名称
	 *
	 * @return 返回数据库名称
	 */
	public static String getDefaultDatabase() {
		return JDBC_DATABASE;
	}


	/**
	 * 获取缺省的数据库连接
	 *
	 * @return 数据库连接
	 * @exception SQLException 数据库异常
	 */
	public static Connection getConnection() throws SQLException {
		return getConnection(true);
	}

	/**
     * 获取缺省的数据库连接
     *
     * @param autoCommit 是否自动提交
     * @return 数据库连接
     * @exception SQLException 数据库异常
     */
    public static Connection getConnection(boolean autoCommit) throws SQLException {
    	return getConnection(JDBC_DATABASE, JDBC_DRIVERNAME, JDBC_URL, JDBC_TESTSQL, autoCommit);
	}

    /**
     * 使用配置文件里的信息从连接池中获取一个数据库连接
     *
     * @param database 数据库名称
     * @return 数据库连接
     * @exception SQLException 数据库异常
     */
    public static Connection getConnection(String database) throws SQLException {
    	return getConnection(database, true);
    }

    /**
     * 使用配置文件里的信息从连接池中获取一个数据库连接
     *
     * @param database 数据库名称
     * @param autoCommit 是否自动提交
     * @return 数据库连接
     * @exception SQLException 数据库异常
     */
    public static Connection getConnection(String database, boolean autoCommit) throws SQLException {
    	// 如果没有配置数据库, 那么使用缺省的设置
		if (database == null) {
			return getConnection(autoCommit);
		}

		// 找出驱动程序名和数据库URL
		String JDBCDriver = getStringValue(database + ".driver");
		String JDBCUrl = getStringValue(database + ".url");
		String testSQL = getStringValue(database + ".testsql");
		return getConnection(database, JDBCDriver, JDBCUrl, testSQL, autoCommit);
    }

    /**
     * 获取字符串值
     *
     * @param key 键值
     * @return 字符串值
     */
    protected static String getStringValue(String key) {
		// 初始化属性文件
		if (resourceBundle == null) {
			try {
				// The bundle "database" is loaded on first use only. A load failure is swallowed
				// and resourceBundle stays null, so every later lookup returns null and the load
				// is retried.
				resourceBundle = ResourceBundle.getBundle("database");
			} catch (Exception ex) {

			}
		}

		// 读取键值对应的字符串
		String result = null;
		if (key != null) {
			try {
				// A missing key, or a missing bundle, ends in an exception that is swallowed here,
				// so the caller just sees null.
				result = resourceBundle.getString(key);
			} catch (Exception ex) {
			}
		}

		return result;
    }

    /**
     * 获取整型值
     *
     * @param key 键值
     * @param defaultValue 缺省值
     * @return 根据键值读得的整数
     */
    protected static int getIntegerValue(String key, int defaultValue) {
    	int value = defaultValue;

    	String str = getStringValue(key);
    	if (str != null) {
    		try {
        		// A value that is not a number, such as "ten", falls back to defaultValue.
        		value = Integer.parseInt(str);
    		} catch(NumberFormatException ex) {
    			value = defaultValue;
    		}
    	}

    	return value;
    }

    /**
     * 获取布尔值
     *
     * @param key 键值
     * @param defaultValue 缺省值
     * @return 根据键值读得的布尔值
     */
    protected static boolean getBooleanValue(String key, boolean defaultValue) {
    	boolean value = defaultValue;

    	String str = getStringValue(key);
    	if (str != null) {
    		// Any text other than "true" in any letter case reads as false, not as defaultValue.
    		value = Boolean.valueOf(str).booleanValue();
    	}

    	return value;
    }

	/**
	 * 使用配置文件里的信息从连接池中获取一个数据库连接
	 *
	 * @param database 数据库标识
	 * @param driverName 驱动程序名称
	 * @param url 数据库URL
	 * @param testSQL 测试SQL
	 * @param autoCommit 是否自动提交
	 * @return 数据库连接
	 * @exception SQLException 数据库异常
	 */
	public static Connection getConnection(String database, String driverName, String url,
			String testSQL, boolean autoCommit) throws SQLException {

		Monitor monitor = null;
		if (logger.isDebugEnabled()) {
			// The monitor is only started when debug logging is on, so it is only stopped under
			// the same check further down.
			monitor = MonitorFactory.start("SQLUtility.getConnection");
		}

		if (database == null) {
			throw new SQLException("Database Name is Null");
		}

		if (driverName == null) {
			throw new SQLException("Driver Name is Null");
		}

		if (url == null) {
			throw new SQLException("JDBC URL is Null");
		}

		if (testSQL == null) {
			throw new SQLException("JDBC Test SQL is Null");
		}

		// Pool creation is guarded by one class-wide lock so two threads asking for a new database
		// name cannot both build and register a pool for it.
		synchronized (lock) {
			// 首次使用该数据库时创建连接池
			if (!map.containsKey(database)) {
				// 创建一个JDBC连接池对象
				GenericObjectPool connectionPool = new GenericObjectPool(null,
						getIntegerValue(database + ".maxactive", 10), // 最大连接数 0 表示无穷大
						GenericObjectPool.WHEN_EXHAUSTED_BLOCK, // 从连接池取得数据连接时的动作
						getIntegerValue(database + ".maxwait", 2000), // 最大等待时间
						getIntegerValue(database + ".maxidle", 10), // 最大空闲连接数
						getBooleanValue(database + ".testonborrow", false),
						getBooleanValue(database + ".testonreturn", false));

				// 加载JDBC驱动程序
				try {
					// The driver class must be loaded before the pool opens connections through
					// DriverManager. A load failure becomes an SQLException, and the name is not
					// recorded in map, so a later call tries again.
					Class.forName(driverName);
				} catch (Exception ex) {
					throw new SQLException(driverName + "数据库驱动程序加载失败。");
				}

				// 创建一个JDBC连接工厂对象
				DriverManagerConnectionFactory connectionFactory = new DriverManagerConnectionFactory(url, null);
				// The object is not kept. Its constructor attaches itself to connectionPool as the
				// factory that makes connections, validated with testSQL, not read-only and
				// auto-commit on by default.
				new PoolableConnectionFactory(connectionFactory, connectionPool,
						null, testSQL, false, true);

				// 创建一个连接池
				PoolingDriver driver = new PoolingDriver();
				// The pool is registered under the database name. That name is what the
				// "jdbc:apache:commons:dbcp:" URL below resolves to.
				driver.registerPool(database, connectionPool);
				// The same map both marks that a pool exists for this name and holds its
				// sequence-support state, starting at SEQUENCE_UNCHECK.
				map.put(database, new Integer(SEQUENCE_UNCHECK));
			}
		}

		// 获取数据库连接
		Connection conn = DriverManager.getConnection("jdbc:apache:commons:dbcp:" + database);
		// Pooled connections default to auto-commit on, so this is only switched for callers that
		// ask for manual commits, such as the sequence updates.
		if (conn.getAutoCommit() != autoCommit) {
			conn.setAutoCommit(autoCommit);
		}
		if (logger.isDebugEnabled()) {
			monitor.stop();
		}
		return conn;
	}

    /**
     * 使用数据库创建SEQ name
     *
     * @param conn 数据库连接
     * @param name 表名
     * @param step 步进
     * @return 返回 Sequence 对象
     * @exception SQLException 数据库异常
     */
    protected static Sequence createSequence(Connection conn, String name, int step) throws SQLException {
        Sequence seq = new Sequence(name, step);

        // 数据库SQL
        PreparedStatement pstmt = null;
        String sql = "insert into ms_p_seq (tablename,curid) values (?,?)";

        try {
            pstmt = conn.prepareStatement(sql);

            // 填写SQL语句
            int j = 1;
            pstmt.setString(j++, name);
            pstmt.setInt(j++, seq.getMaxId());

            // 执行
            pstmt.executeUpdate();
        } finally {
        	SQLUtility.close(pstmt);
        }

        return seq;
    }

    /**
     * 判断数据库是否支持Sequence机制
     *
     * @param database 数据库名
     * @return true 支持, flase 不支持
     */
    protected static boolean isSupportSequence(String database) {
        boolean isSupport = false;

        if (database != null) {
            Integer integerValue = (Integer) map.get(database);
            // A name with no entry, or one still SEQUENCE_UNCHECK, is probed against the database
            // once. After that the cached supported or unsupported state is returned without any
            // query.
            if ((integerValue == null) || (integerValue.intValue() == SEQUENCE_UNCHECK)) {
                // 数据库SQL
                Connection conn = null;
                PreparedStatement pstmt = null;
                ResultSet rset = null;
                String sql = "select tablename,curid from ms_p_seq";

                try {
                    conn = getConnection(database);
                    pstmt = conn.prepareStatement(sql);
                    try {
                        // A failing select is taken to mean ms_p_seq does not exist. If creating
                        // the table also fails, the outer catch marks the database unsupported for
                        // the rest of the run; a failed connection is left unchecked, so a later
                        // call probes again.
                        rset = pstmt.executeQuery();
                    } catch (SQLException ex) {
                        // 系统中缺少Sequence表, 这种情况下需要创建数据库表
                        createSequenceTable(conn);
                    }
                    setSupportSequence(database, true);
                    isSupport = true;
                } catch (SQLException ex){
                    // 如果数据库中缺少Sequence表或数据库不支持则, 设置该数据库不支持
                    if (conn != null) {
                        setSupportSequence(database, false);
                    }
                } finally {
                	SQLUtility.close(rset);
                	SQLUtility.close(pstmt);
                	SQLUtility.close(conn);
                }
            } else {
                if (integerValue.intValue() == SEQUENCE_SUPPORTED) {
                    isSupport = true;
                } else {
                    isSupport = false;
                }
            }
        }

        return isSupport;
    }

    /**
     * 设置是否支持Sequence机制
     *
     * @param database 数据库名称
     * @param isSupported 是否支持
     */
    protected static void setSupportSequence(String database, boolean isSupported) {
        if (database == null) {
            return;
        }
        // Overwriting the entry also replaces the SEQUENCE_UNCHECK marker that was set when the
        // pool was created.
        map.put(database, isSupported ? new Integer(SEQUENCE_SUPPORTED) : new Integer(SEQUENCE_UNSUPPORTED));
    }

    /**
     * 在数据库中创建ms_p_seq表
     *
     * @param conn 数据库连接
     * @exception SQLException 数据库异常
     */
    protected static void createSequenceTable(Connection conn) throws SQLException {
        // 数据库表创建SQL
        PreparedStatement pstmt = null;
        // The column types follow MySQL syntax. On a database that rejects them, this throws and
        // the database is recorded as not supporting sequences.
        String sql = "CREATE TABLE ms_p_seq (tablename char(50) NOT NULL ,  curid int(11) NOT NULL ,  PRIMARY KEY  (tablename))";

        // 创建表
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.executeUpdate();
        } finally {
        	SQLUtility.close(pstmt);
        }
    }

    /**
     * 获取Sequence下一个ID
     *
     * @param name Seq名称
     * @return Seq下一个ID
     * @exception SQLException 数据库异常
     */
    public static int getNextId(String name) throws SQLException {
    	return SQLUtility.getNextId(JDBC_DATABASE, name);
    }

    /**
     * 获取Sequence下一个ID
     *
     * @param name Seq名称
     * @param step 步进
     * @return Seq下一个ID
     * @exception SQLException 数据库异常
     */
    public static int getNextId(String name, int step) throws SQLException {
        return getNextId(JDBC_DATABASE, name, step);
    }

    /**
     * 获取Sequence下一个ID
     *
     * @param database 数据库名
     * @param name Seq名称
     * @return Seq下一个ID
     * @exception SQLException 数据库异常
     */
    public static synchronized int getNextId(String database, String name) throws SQLException {
    	return getNextId(database, name, 10);
    }

    /**
     * 获取Sequence下一个ID
     *
     * @param database 数据库名
     * @param name Seq名称
     * @param step 步进
     * @return Seq下一个ID
     * @exception SQLException 数据库异常
     */
    public static synchronized int getNextId(String database, String name, int step) throws SQLException {
        if (database == null) {
            throw new SQLException("@param database is null");
        }

        if (name == null) {
            throw new SQLException("@param name is null");
        }

        // 如果当前数据库不支持Sequence, 那么抛出SQLException异常
        if (!isSupportSequence(database)) {
            throw new SQLException("not support getNextId(String database, String tablename) method!");
        }

        Sequence seq = null;

        // 取得下一个ID号
        if (sequences.containsKey(database + "." + name)) {
            seq = (Sequence) sequences.get(database + "." + name);
        } else {
            seq = new Sequence(name, step);
            updateSequence(database, seq);
            sequences.put(database + "." + name, seq);
        }

        int id = seq.getNextId();
        // -1 means the block reserved in the database is used up. A new block is reserved and the
        // next id is drawn from it.
        if (id == -1) {
            // 更新数据库
            updateSequence(database, seq);
            sequences.put(database + "." + name, seq);

            // 获取更新数据库后的Id
            id = seq.getNextId();
        }

        return id;
    }

    /**
     * 更新数据库Sequence的值
     *
     * @param database 数据库标识
     * @param seq Sequence
     * @exception SQLException 数据库异常
     */
    protected static void updateSequence(String database, Sequence seq) throws SQLException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = null;

        try {
            // Auto-commit is off so the row lock taken by the "for update" read is held until the
            // commit after the update.
            conn = SQLUtility.getConnection(database, false);

            int currId = getSequenceCurrentId(conn, seq.getName());
            // Worked example: curid 20 and step 10 give currentId 20, so the next id is 21. The
            // row becomes 30 and maxId 30. With no row, the read returns -1, currentId becomes 0,
            // and a row with curid equal to step is inserted.
            seq.setCurrentId(currId);
            if (currId != -1) {
            	// 更新Sequence SQL
                sql = "update ms_p_seq set curid = curid + ? where tablename=?";
            } else {
            	// 插入新的Sequence SQL
                sql = "insert into ms_p_seq (curid,tablename) values(?,?)";
            }

            // 准备SQL语句
            pstmt = conn.prepareStatement(sql);

            // 填写SQL
            int i = 1;
            pstmt.setInt(i++, seq.getStep());
            pstmt.setString(i++, seq.getName());

            // 执行SQL语句
            pstmt.executeUpdate();
            // maxId is re-read from the row after the change, so the cached block ends where the
            // database now says it does.
            seq.setMaxId(getSequenceCurrentId(conn, seq.getName()));

            // 提交变更
            conn.commit();
        } finally {
        	// 关闭SQL数据库连接
        	SQLUtility.close(pstmt);
        	SQLUtility.close(conn);
        }
    }

    /**
     * 获取当前Sequence的ID
     *
     * @param name Seq名称
     * @return 当前Seq ID
     * @exception  SQLException 数据库异常
     */
    public static int getCurrentId(String name) throws SQLException {
    	return SQLUtility.getCurrentId(JDBC_DATABASE, name);
    }

    /**
     * 获取当前Sequence的ID
     *
     * @param database 数据库名称
     * @param name Seq名称
     * @return 当前Seq ID
     * @exception  SQLException 数据库异常
     */
    public static synchronized int getCurrentId(String database, String name) throws SQLException {
    	return getCurrentId(database, name, 10);
    }

    /**
     * 获取当前Sequence的ID
     *
     * @param database 数据库名称
     * @param name Seq名称
     * @param step Seq步长
     * @return 当前Seq ID
     * @exception  SQLException 数据库异常
     */
    public static synchronized int getCurrentId(String database, String name, int step) throws SQLException {
        if (database == null) {
            throw new SQLException("@param database is null");
        }

        if (name == null) {
            throw new SQLException("@param name is null");
        }

        // 如果当前数据库不支持Sequence, 那么抛出SQLException异常
        if (!isSupportSequence(database)) {
            throw new SQLException("not support getCurrentId(String database, String tablename) method");
        }

        Sequence seq = null;

        // 从数据库中获取最大id列的值, 查询条件为tablename
        if (sequences.containsKey(database + "." + name)) {
            seq = (Sequence) sequences.get(database + "." + name);
        } else {
            seq = getSequence(database, name, step);
            sequences.put(database + "." + name, seq);
        }

        return seq.getCurrentId();
    }

    /**
     * 获取当前Sequence的ID
     *
     * @param conn 数据库连接
     * @param name 表名
     * @return Sequence ID
     * @exception SQLException 数据库异常
     */
    protected static int getSequenceCurrentId(Connection conn, String name) throws SQLException {
    	PreparedStatement pstmt = null;
        ResultSet rset = null;

        // 获取最大值SQL语句
        String sql = "select curid from ms_p_seq where tablename = ? for update";
        int maxValue = -1;
        try {
            // 准备pstmt
            pstmt = conn.prepareStatement(sql);

            // sql参数
            pstmt.setString(1, name);

            // 获取记录集, 只获取一个
            rset = pstmt.executeQuery();

            // 判断是否有记录
            if (rset.next()) {
                // 有值
                maxValue = rset.getInt(1);
            }
        } finally {
            // 关闭数据集和PrepareStatement/CallableStatement对象
        	SQLUtility.close(rset);
        	SQLUtility.close(pstmt);
        }

        return maxValue;
    }

    /**
     * 获取当前Sequence
     *
     * @param database 数据库名
     * @param name Seq名称
     * @param step Seq步长
     * @return Sequence对象
     * @exception SQLException 数据库异常
     */
    protected static Sequence getSequence(String database, String name, int step) throws SQLException {
    	Sequence seq = null;

    	Connection conn = null;
    	try {
    		conn = getConnection(database, false);
    		// 从数据库中获取最大id列的值, 查询条件为tablename
    		int maxValue = getSequenceCurrentId(conn, name);
    		// An existing row gives a Sequence whose current and max ids both equal the stored
    		// curid. Its first getNextId then returns -1 and forces a block reservation.
    		if (maxValue != -1) {
    			seq = new Sequence(name, step);
    			seq.setCurrentId(maxValue);
    			seq.setMaxId(maxValue);
    		} else {
    			// Without a row, one is inserted with curid equal to the new Sequence's maxId,
    			// which is step for a positive step.
    			seq = createSequence(conn, name, step);
    		}

    		// 提交变更
    		conn.commit();
    	} finally {
    		// 关闭数据库连接
    		SQLUtility.close(conn);
    	}

    	return seq;
    }

    /**
     * 关闭数据库连接
     *
     * @param conn 数据库连接
     */
	public static void close(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException ex) {
			}
			// This clears only the local parameter, not the caller's variable.
			conn = null;
		}
	}

	/**
	 * 关闭PrepareStatement对象
	 *
	 * @param pstmt PrepareStatement对象
	 */
	public static void close(PreparedStatement pstmt) {
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException ex) {
			}
			pstmt = null;
		}
	}

    /**
     * 关闭ResultSet对象
     *
     * @param rset ResultSet对象
     */
	public static void close(ResultSet rset) {
		if (rset != null) {
			try {
				rset.close();
			} catch (SQLException ex) {
			}
			rset = null;
		}
	}

    /**
     * 关闭Statement对象
     *
     * @param stmt 关闭Statement对象
     */
	public static void close(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException ex) {
			}
			stmt = null;
		}
	}
}
