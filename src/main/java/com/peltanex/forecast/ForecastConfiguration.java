/*
 * Builds the data source first: an H2 database whose schema is created while the bean is being
 * made, so every bean built later finds its tables. The entity manager factory runs on that data
 * source and is told to produce DB2-style SQL. The transaction manager wraps that factory for
 * @Transactional methods. The ${...} values in @Value parameters come from forecast.properties
 * through the placeholder configurer.
 */
package com.peltanex.forecast;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.init.CompositeDatabasePopulator;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.EclipseLinkJpaVendorAdapter;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import stubs.db2.Db2Functions;

/**
 * Root context of the forecast service: its beans, repositories, transactions and scheduled checks.
 */
@Configuration
@ComponentScan("com.peltanex.forecast")
@EnableJpaRepositories("com.peltanex.forecast.service.repository")
@EnableTransactionManagement
@EnableScheduling
@PropertySource("classpath:forecast.properties")
public class ForecastConfiguration {

    @Bean
    public static PropertySourcesPlaceholderConfigurer placeholderConfigurer() {
        return new PropertySourcesPlaceholderConfigurer();
    }

    /**
     * The database, with its schema and reference rows built when the context starts.
     */
    @Bean
    public DataSource dataSource(@Value("${forecast.jdbc.url}") String url) {
        // The URL decides which database this is and whether its data outlives the process;
        // nothing here fixes that.
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL(url);
        // Runs Db2Functions::register and then schema.sql, in that order, on one connection taken
        // from the data source. A failing script throws, so bean creation and context startup stop
        // at once rather than at the first query.
        DatabasePopulatorUtils.execute(new CompositeDatabasePopulator(Db2Functions::register,
                new ResourceDatabasePopulator(new ClassPathResource("schema.sql"))), dataSource);
        // Returned only after population, so no other bean can reach the database before the
        // schema exists.
        return dataSource;
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource,
            @Value("${forecast.jpa.platform-properties}") String platformProperties) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        // Entities are found by scanning this package, so an entity class placed outside it is not
        // mapped.
        factory.setPackagesToScan("com.peltanex.forecast.entity");
        factory.setJpaVendorAdapter(new EclipseLinkJpaVendorAdapter());
        Map<String, Object> properties = new HashMap<>();
        // With weaving off, the entity classes are used as compiled, so no agent or class
        // transformer is needed at run time.
        properties.put("eclipselink.weaving", "false");
        // Makes EclipseLink generate SQL and use type handling for DB2, whatever database the URL
        // points to.
        properties.put("eclipselink.target-database", "DB2");
        // settings of the DB2 platform that the stand-in database needs (forecast.properties)
        properties.put("eclipselink.target-database-properties", platformProperties);
        // The factory takes over these entries; the local map is not used again after this call.
        factory.setJpaPropertyMap(properties);
        return factory;
    }

    @Bean
    public PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        // Spring passes the EntityManagerFactory that the factory bean above produces, not the
        // factory bean itself. The method name makes this the bean called transactionManager,
        // which @EnableTransactionManagement uses by default.
        return new JpaTransactionManager(entityManagerFactory);
    }

}
